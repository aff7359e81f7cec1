/*
 * Asks subscribers to refresh one task-list item, identified by its position, along with an
 * operation type and a submitted-work id; all three fields can be changed after construction
 * through setters.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 刷新任务列表发送此广播
 */

public class RefreshWorkList {
	private int position;//刷新item的位置
	private int type;//操作类型
	private String memberSubmitWorkId;

	public int getType() {
		return type;
	}

	public String getMemberSubmitWorkId() {
		return memberSubmitWorkId;
	}

	public void setMemberSubmitWorkId(String memberSubmitWorkId) {
		this.memberSubmitWorkId = memberSubmitWorkId;
	}

	/**
	 * Stores all three values as given, with no range check on position or type.
	 */
	public RefreshWorkList(int position, int type, String memberSubmitWorkId) {
		this.position = position;
		this.type = type;
		this.memberSubmitWorkId = memberSubmitWorkId;
	}

	public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
