package com.google.android.gms.common.api.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's own feedback helper, under the name the shrunk build gave it (not Google Play
 * services): opens the e-mail app with a message to the support address.
 */
public final class a_2 {
    public static final String FEEDBACK_ADDRESS = "support@ixvelio.app";

    private a_2() {
    }

    /** Opens a new e-mail to the support address with subject; without an e-mail app, nothing. */
    public static void j(Context context, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {FEEDBACK_ADDRESS});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No e-mail app: the tap does nothing.
        }
    }
}
