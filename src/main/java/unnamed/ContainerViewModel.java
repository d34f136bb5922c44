/*
 * Loads a Tag Manager container at construction and offers typed lookups on it. Subclasses supply
 * the container ID and the default container resource. The load callback fills holder and notifies
 * CONTAINER_UPDATED listeners through the inherited EventDispatcher. Until that happens, the
 * getters return the caller's defaults, and isReady reports whether a holder has arrived.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.concurrent.TimeUnit;

public abstract class ContainerViewModel extends EventDispatcher {
    private static final String TAG = "tagviewmodel";

    private @NonNull Context context;

    public static final String CONTAINER_UPDATED = "container_updated";

    private TagManager tagManager;
    /**
     * Package-private so that ContainerResultCallback can set it. It stays null until a successful
     * load result arrives.
     */
    @Nullable
    ContainerHolder holder;

    protected ContainerViewModel(@NonNull Context context) {
        // init calls the abstract getters from this constructor, before subclass constructor
        // bodies run, so their values must not rely on subclass instance fields.
        init(context);
    }

    private void init(@NonNull Context context) {
        tagManager = TagManager.getInstance(context);
        tagManager.setVerboseLoggingEnabled(BuildConfig.DEBUG);
        PendingResult<ContainerHolder> pending = tagManager.loadContainerPreferNonDefault(getContainerId(), getDefaultContainerResId());
        // The callback runs with a two-second limit. The holder stays null unless
        // ContainerResultCallback sees a successful result.
        pending.setResultCallback(new ContainerResultCallback(this), 2, TimeUnit.SECONDS);
    }

    public abstract String getContainerId();

    public abstract int getDefaultContainerResId();

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        boolean result = defaultValue;
        Logger.getInstance().log(TAG, "mContainerHolder is " + (this.holder == null ? "null" : "not null"));
        // The default applies only while no container is available. Once one is, the container's
        // value replaces the default for every key.
        if (this.holder != null && this.holder.getContainer() != null) {
            result = this.holder.getContainer().getBoolean(key);
        }
        return result;
    }

    public long getLong(@NonNull String key, int defaultValue) {
        long result = defaultValue;
        if (this.holder != null && this.holder.getContainer() != null) {
            result = this.holder.getContainer().getLong(key);
        }
        return result;
    }

    public String getString(@NonNull String key, String defaultValue) {
        String result = defaultValue;
        Logger.getInstance().log(TAG, "mContainerHolder is " + (this.holder == null ? "null" : "not null"));
        if (this.holder != null && this.holder.getContainer() != null) {
            result = this.holder.getContainer().getString(key);
        }
        return result;
    }

    public boolean isReady() {
        return holder != null;
    }
}
