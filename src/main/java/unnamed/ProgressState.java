/*
 * Holds one shared loading flag in a lazily created singleton; startLoading and stopLoading set it
 * and isLoading reads it.
 */
package unnamed;

public class ProgressState
{
    private boolean loading = false;

    /**
     * Public and not final, so code outside can replace or clear the shared instance.
     */
    public static ProgressState instance = null;
    public static ProgressState getInstance()
    {
        if (instance == null)
        {
            instance = new ProgressState();
        }

        return instance;
    }

    public void startLoading()
    {
        this.loading = true;
    }

    public void stopLoading()
    {
        this.loading = false;
    }

    public boolean isLoading()
    {
        return loading;
    }
}
