package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.common.LevelListEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.module.common.model.CommonModel;

/**
 * CommonApi through CommonModel against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonApiTest {

    @Before
    public void setUp() {
        BackendSession.start();
    }

    @Test
    public void versionWorksLoggedOutAndLookupsNeedALogin() {
        CommonModel model = new CommonModel();
        ResultEntity<VersionInfoEntity> version = model.checkVersion().blockingFirst();
        assertEquals(2000, version.getCode());
        assertEquals("1.0.0", version.getData().get(0).getAppVersion());
        assertEquals(5005, model.getLevelList("COURSE_TYPE").blockingFirst().getCode());

        BackendSession.signIn("13911113333");
        List<List<LevelListEntity>> levels = model.getLevelList("COURSE_TYPE").blockingFirst().getData();
        assertEquals("管理", levels.get(0).get(0).getLevelType());
        assertTrue(levels.get(0).get(1).getLevelTypeTwoList().contains("沟通"));
        assertEquals("400-000-0000", model.getCodeValue("SUPPORT_STAFF_TEL_CODE").blockingFirst().getData().get(0));
    }
}
