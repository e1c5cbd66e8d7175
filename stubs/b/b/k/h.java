package b.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** AppCompat under its shortened name: AppCompatActivity, with r() for the support action bar. */
public class h extends AppCompatActivity {

    public a r() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
