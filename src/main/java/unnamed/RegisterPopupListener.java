/*
 * Animator callback for the registration popup: it shows the owning RegisterTask's progressView
 * when the slide starts and hides it when the slide finishes.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RegisterPopupListener extends AnimatorListenerAdapter
{
    private final RegisterTask owner;

    RegisterPopupListener(RegisterTask registerTask) {
        this.owner = registerTask;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        // Uses the owner's package-private field, so both classes must stay in the same package.
        owner.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        owner.progressView.setVisibility(View.GONE);
    }
}
