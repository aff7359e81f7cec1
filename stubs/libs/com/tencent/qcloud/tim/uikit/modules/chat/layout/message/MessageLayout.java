// Stand-in for the Tencent chat UI kit (com.tencent.qcloud.tim.uikit), customized form: views built in code over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** 消息列表：第 0 行是空的表头，第 i 行是第 i-1 条消息 */
public class MessageLayout extends MessageLayoutUI {
    private static final int TYPE_HEADER = -99;

    private final List<PopMenuAction> popActions = new ArrayList<>();
    private final MessageListAdapter adapter = new MessageListAdapter();
    private List<MessageInfo> dataSource = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    public void setDataSource(List<MessageInfo> dataSource) {
        this.dataSource = dataSource;
        refresh();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToEnd() {
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setNameFontSize(int size) {
        Properties.getInstance().nameFontSize = size;
    }

    public void setNameFontColor(int color) {
        Properties.getInstance().nameFontColor = color;
    }

    public void setAvatar(int resId) {
        Properties.getInstance().avatar = resId;
    }

    public void setAvatarRadius(int radius) {
        Properties.getInstance().avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        Properties.getInstance().avatarSize = size;
    }

    public void setChatContextFontSize(int size) {
        Properties.getInstance().chatContextFontSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        Properties.getInstance().leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        Properties.getInstance().rightChatContentFontColor = color;
    }

    public void setLeftBubble(Drawable bubble) {
        Properties.getInstance().leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        Properties.getInstance().rightBubble = bubble;
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        refresh();
    }

    public List<PopMenuAction> getPopActions() {
        return popActions;
    }

    public void addPopAction(PopMenuAction action) {
        popActions.add(action);
    }

    /** 在 view 上弹出长按菜单；点中的一项收到 (index, messageInfo) */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (popActions.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        for (int i = 0; i < popActions.size(); i++) {
            menu.getMenu().add(0, i, i, popActions.get(i).getActionName());
        }
        final List<PopMenuAction> actions = new ArrayList<>(popActions);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                PopMenuAction action = actions.get(item.getItemId());
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, messageInfo);
                }
                return true;
            }
        });
        menu.show();
    }

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return dataSource.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : dataSource.get(position - 1).getMsgType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }
            for (TUIChatControllerListener l : TUIKit.getChatListeners()) {
                IBaseViewHolder holder = l.createCommonViewHolder(parent, viewType);
                if (holder instanceof RecyclerView.ViewHolder) {
                    return (RecyclerView.ViewHolder) holder;
                }
            }
            return new MessageContentHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                return;
            }
            MessageInfo info = dataSource.get(position - 1);
            if (holder instanceof MessageBaseHolder) {
                ((MessageBaseHolder) holder).setOnItemClickListener(onItemLongClickListener);
            }
            for (TUIChatControllerListener l : TUIKit.getChatListeners()) {
                if (holder instanceof IBaseViewHolder && l.bindCommonViewHolder(getContext(), (IBaseViewHolder) holder, info, position)) {
                    return;
                }
            }
            if (holder instanceof MessageBaseHolder) {
                ((MessageBaseHolder) holder).layoutViews(info, position);
            }
        }
    }
}
