/*
 * Robolectric tests that drive the app's start-up through its first screens. The splash screen
 * must start the token service and then open one screen, chosen by the login and role flags saved
 * in PrefManager. On the role screen the two switches act as a pair, and Next saves the last
 * choice before it opens a login screen titled for that role. The token service must save the push
 * token. The tests share state only through PrefManager, so any flags must be written before the
 * splash is launched, because the splash reads them when it picks its route.
 */
package com.valvolin;

import static com.valvolin.Phone.idleFor;
import static com.valvolin.Phone.launch;
import static com.valvolin.Phone.next;
import static com.valvolin.Phone.tap;
import static com.valvolin.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valvolin.activity.DashBoardActivity;
import com.valvolin.activity.LoginActivity;
import com.valvolin.activity.PreDashBoardActivity;
import com.valvolin.activity.PreLoginActivity;
import com.valvolin.activity.SplashActivity;
import com.valvolin.services.MyFirebaseInstanceIDService;
import com.valvolin.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Gives the resource id that the ImageView's current drawable was made from, read through
     * Robolectric's drawable shadow. The tests compare it with switch_on and switch_off to tell
     * which switch is lit. A view that is not an ImageView fails with ClassCastException.
     */
    private static int drawn(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashStartsTokenServiceAndSendsNewUserToRoleChoice() throws Exception {
        Activity splash = launch(SplashActivity.class);
        assertEquals(MyFirebaseInstanceIDService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // Both the finish check and the route check run only after 1500 ms of idle time, so the
        // splash's wait before it leaves must not be longer than that.
        idleFor(1500);
        assertTrue(splash.isFinishing());
        Activity preLogin = next(splash);
        assertEquals(PreLoginActivity.class, preLogin.getClass());
        // With no saved role, distributor is the role that starts selected.
        assertEquals(R.drawable.switch_on, drawn(preLogin, R.id.imageViewDistributorLogin));
        assertEquals(R.drawable.switch_off, drawn(preLogin, R.id.imageViewSalesLogin));
    }

    @Test
    public void splashSendsLoggedInUsersToTheirHome() {
        Context context = RuntimeEnvironment.getApplication();
        // A logged-in user skips role choice: a sales user goes to DashBoardActivity and any other
        // user goes to PreDashBoardActivity.
        PrefManager.saveLoginStatus(context, true);
        PrefManager.saveisSales(context, true);
        assertEquals(DashBoardActivity.class.getName(), routeFromSplash());
        PrefManager.saveisSales(context, false);
        // This launches a second splash, so it reads the isSales flag that was just changed; the
        // first splash's choice is already made and does not count.
        assertEquals(PreDashBoardActivity.class.getName(), routeFromSplash());
    }

    private static String routeFromSplash() {
        Activity splash = launch(SplashActivity.class);
        idleFor(1500);
        // Reads the class that the splash started, not whether the splash is finishing; the first
        // test covers that.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void roleSwitchesShowOneChoiceAndNextSavesTheLast() throws Exception {
        Activity preLogin = launch(PreLoginActivity.class);
        tap(preLogin, R.id.imageViewSalesLogin);
        assertEquals(R.drawable.switch_on, drawn(preLogin, R.id.imageViewSalesLogin));
        assertEquals(R.drawable.switch_off, drawn(preLogin, R.id.imageViewDistributorLogin));
        tap(preLogin, R.id.textViewNext);
        assertTrue(PrefManager.isSales(preLogin));
        Activity login = next(preLogin);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("Sales Login", text(login, R.id.textViewTitle));

        // The taps go back to the same PreLogin activity after Next has started Login, so the test
        // relies on it still handling clicks, and on next giving the newer Login screen.
        tap(preLogin, R.id.imageViewDistributorLogin);
        assertEquals(R.drawable.switch_off, drawn(preLogin, R.id.imageViewSalesLogin));
        tap(preLogin, R.id.textViewNext);
        assertFalse(PrefManager.isSales(preLogin));
        assertEquals("Dealer Login", text(next(preLogin), R.id.textViewTitle));
    }

    @Test
    public void tokenServiceSavesThePushToken() {
        // startCommand(0, 1) runs onStartCommand, which in the base service calls onTokenRefresh.
        // The saved token must then equal the token of the single FirebaseInstanceId instance,
        // which stays the same for the whole process.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = PrefManager.getFcmToken(RuntimeEnvironment.getApplication());
        assertFalse(token.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }
}
