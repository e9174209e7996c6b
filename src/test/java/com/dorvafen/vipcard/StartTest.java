package com.dorvafen.vipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dorvafen.vipcard.activity.WelcomeActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherIntentOpensTheWelcomeScreen() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = launch(WelcomeActivity.class, launch);
        assertNotNull(welcome.findViewById(R.id.viewPager));
    }
}
