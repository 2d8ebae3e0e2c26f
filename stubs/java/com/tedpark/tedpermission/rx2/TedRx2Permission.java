// Stand-in for TedRx2Permission, which is not served here: reports the permissions' granted state
// on the main thread after the caller returns, and asks the user nothing.
package com.tedpark.tedpermission.rx2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

public class TedRx2Permission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        /**
         * The title is ignored, and so is the message below. The library shows them in a rationale
         * dialog before it asks; nothing is shown here.
         */
        public Builder setRationaleTitle(String title) {
            return this;
        }

        public Builder setRationaleMessage(String message) {
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Single<Result> request() {
            return Single.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
                ArrayList<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                emitter.onSuccess(new Result(denied));
            }));
        }
    }

    public static class Result {
        private final List<String> deniedPermissions;

        Result(List<String> deniedPermissions) {
            this.deniedPermissions = deniedPermissions;
        }

        public boolean isGranted() {
            return deniedPermissions.isEmpty();
        }

        public List<String> getDeniedPermissions() {
            return deniedPermissions;
        }
    }
}
