package com.valvolin;

import static com.valvolin.Phone.idleFor;
import static com.valvolin.Phone.launch;
import static com.valvolin.Phone.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valvolin.activity.PreLoginActivity;
import com.valvolin.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSendsNewUserToRoleChoice() throws Exception {
        Activity splash = launch(SplashActivity.class);
        idleFor(1500);
        assertTrue(splash.isFinishing());
        assertEquals(PreLoginActivity.class, next(splash).getClass());
    }
}
