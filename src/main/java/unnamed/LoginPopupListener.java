/*
 * Animator callback for the login popup that shows the owning LoginTask's progressView when the
 * slide animation starts and hides it when the animation ends.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LoginPopupListener extends AnimatorListenerAdapter {

    private final LoginTask owner;

    LoginPopupListener(LoginTask loginTask) {
        this.owner = loginTask;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reads the package-private field of the owner directly, so both classes must stay in the
        // same package.
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.progressView.setVisibility(View.GONE);
    }
}
