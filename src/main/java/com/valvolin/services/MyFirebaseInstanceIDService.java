/*
 * Runs when Firebase issues a new instance ID token and writes the current token into preferences,
 * replacing any earlier one.
 */
package com.valvolin.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valvolin.utils.PrefManager;

/**
 * Saves the push token, which the dashboard sends to the server.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        PrefManager.saveFcmToken(this, FirebaseInstanceId.getInstance().getToken());
    }
}
