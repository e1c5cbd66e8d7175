package b.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat under its shortened name: the alert dialog. a_2 is its builder, whose field a holds
 * what the dialog shows; a() builds an androidx AlertDialog from it.
 */
public class g {

    /** Called on back press; nothing tells what it does, so it does nothing. */
    public static void a() {
    }

    public static class a_2 {
        public final b_2 a;

        public a_2(Context context) {
            a = new b_2(context);
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(a.a)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(a.k, a.l)
                    .create();
        }
    }

    /** What the dialog shows: message h, positive text i and listener j, negative k and l. */
    public static class b_2 {
        public final Context a;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        public b_2(Context context) {
            a = context;
        }
    }
}
