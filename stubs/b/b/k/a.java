package b.b.k;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/** AppCompat under its shortened name: the support action bar, each call handed on. */
public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public View c() {
        return actionBar.getCustomView();
    }

    public void h(View view) {
        actionBar.setCustomView(view);
    }

    public void j(boolean showCustom) {
        actionBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void k(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void l(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void m(boolean useLogo) {
        actionBar.setDisplayUseLogoEnabled(useLogo);
    }

    public void n(int resId) {
        actionBar.setIcon(resId);
    }
}
