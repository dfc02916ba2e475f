package common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;

/**
 * Makes the dashboard's BrowserViewModel for an activity's connection (the activity's
 * connectionInfoModel extra). The dashboards ask for it activity-scoped, so all their fragments
 * share one.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;
    private final ConnectionInfoModel connection;

    private ViewModelFactory(Context context, ConnectionInfoModel connection) {
        this.context = context.getApplicationContext();
        this.connection = connection;
    }

    public static ViewModelFactory getInstance(Context context) {
        ConnectionInfoModel connection = context instanceof Activity
                ? ((Activity) context).getIntent().getParcelableExtra("connectionInfoModel") : null;
        return new ViewModelFactory(context, connection);
    }

    /** The same factory, under the name the preview asks for it by. */
    public static ViewModelFactory getViewModelFactory(Context context) {
        return getInstance(context);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(BrowserViewModel.class)) {
            return (T) new BrowserViewModel(context, connection);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }

    /** The same factory, under the name the NUL layout's preview asks for it by. */
    public static ViewModelFactory provideViewModelFactory(Context context) {
        return getInstance(context);
    }
}
