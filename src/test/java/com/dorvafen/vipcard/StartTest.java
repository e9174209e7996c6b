package com.dorvafen.vipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorvafen.vipcard.activity.MainActivity;
import com.dorvafen.vipcard.activity.WelcomeActivity;

import org.junit.Test;

/** Issue 3: the start, from the launcher to the main screen, against the stub server. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherRunsThroughTheAdsToTheTabsWithTheServersMerchants() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = launch(WelcomeActivity.class, launch);
        await("the welcome screen to open the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = follow(welcome, MainActivity.class);
        ViewFlipper tabs = main.findViewById(R.id.content_flipper);
        await("the home tab's merchants", () -> tabs.getChildCount() == 4 && texts(tabs.getChildAt(0)).contains("老北京炸酱面馆"));
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("惠员包(北京)", ((TextView) main.findViewById(R.id.title)).getText().toString());

        click(main.findViewById(R.id.tab_category));
        assertEquals(1, tabs.getDisplayedChild());
        assertEquals("分类", ((TextView) main.findViewById(R.id.title)).getText().toString());
        click(main.findViewById(R.id.tab_mine));
        assertEquals(3, tabs.getDisplayedChild());
    }

    @Test
    public void loggedOutAnswerLeavesTheAppLoggedOut() {
        prefs().putBoolean("isLogin", false);
        prefs().putString("userId", "U-unknown");
        prefs().putString("phoneNumber", PHONE);
        openMain();
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", prefs().getString("phoneNumber", null));
    }

}
