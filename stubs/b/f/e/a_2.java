package b.f.e;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/** androidx.core under its shortened name: ContextCompat. */
public class a_2 {

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static class a_3 {
        public static void b(Context context, Intent intent, Bundle options) {
            ContextCompat.startActivity(context, intent, options);
        }
    }
}
