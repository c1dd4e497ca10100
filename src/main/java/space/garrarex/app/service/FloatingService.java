/*
 * Keeps a draggable overlay button on screen along with a full-screen markers window, both added
 * to the WindowManager in onCreate after dependency injection fills in the context, preferences
 * and window manager. The touch listener drives the interaction: a short tap launches the app's
 * own launcher activity, while holding the button shows the markers, lets it be dragged, and on
 * release snaps it to the nearer side edge and saves the position for the current orientation.
 * applyPosition reads that saved position back on creation and on configuration change. Views read
 * shared state through observable fields bound into the two layouts.
 */
package space.garrarex.app.service;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.base.events.Analytics;
import app.copy.core.base.util.AppLog;
import app.floating.OpenHomeBlock;
import app.floating.ServiceHelper;
import app.data.prefs.AppPreferences;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import kotlin.Pair;

import p.d.a.a.a.i;

import space.garrarex.app.R;

@SuppressLint("NewApi")
public final class FloatingService extends Service {
    @Inject
    public Context context;
    /**
     * Pixel size of the button dimension, the base that the size percentage from preferences
     * scales.
     */
    public int floatingButtonSize;
    /**
     * Button opacity from 0 to 1, set from the opacity percentage in preferences by applyPosition.
     */
    public final ObservableFloat alphaState = new lib.observable.AlphaState(1.0f);
    public final FloatingServiceBinder binder = new FloatingServiceBinder();
    /**
     * Home button layout; it stays null until onCreate inflates it, which is why each use below
     * checks for null first.
     */
    public ViewDataBinding binding;
    /**
     * Mirrors the floating flag in preferences and is written back there when the task is removed.
     */
    public final ObservableBoolean homeState = new lib.observable.BooleanModel(false);
    /**
     * The button window is only as large as its content.
     */
    public final WindowManager.LayoutParams homeLayoutParams = createLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    /**
     * The markers window covers the whole screen.
     */
    public final WindowManager.LayoutParams markersLayoutParams = createLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    /**
     * Markers layout, inflated and added in onCreate and removed in onDestroy.
     */
    public ViewDataBinding markersBinding;
    /**
     * True while the markers should show: set by the long-press timer or a drag start, cleared
     * when the finger lifts.
     */
    public final ObservableBoolean markersState = new lib.observable.BooleanModel(false);

    @Inject
    public AppPreferences prefsProvider;

    /**
     * Button size in pixels, the scaled size handed to the home layout.
     */
    public final ObservableInt sizeState = new lib.observable.ProgressModel();
    public final TouchListener touchListener = new TouchListener();

    @Inject
    public WindowManager windowManager;

    /**
     * Both windows use this; FLAG_NOT_FOCUSABLE keeps key input going to the app underneath, and
     * the translucent format lets the windows be partly transparent.
     */
    public final WindowManager.LayoutParams createLayoutParams(int width, int height) {
        int type;
        // TYPE_APPLICATION_OVERLAY on Android O and later, TYPE_PHONE before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return new WindowManager.LayoutParams(width, height, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    /**
     * notifyChange follows set because ObservableBoolean.set notifies only when the value differs,
     * and bound views should refresh even when the flag is unchanged.
     */
    public final void updateHomeState() {
        this.homeState.set(this.prefsProvider.isFloating());
        this.homeState.notifyChange();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder hands this service to the activity that binds it.
        return this.binder;
    }

    /**
     * START_STICKY asks the system to recreate the service after it kills it, without redelivering
     * the intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // applyPosition loads the saved coordinates for the new orientation into homeLayoutParams
        // before they are read below.
        applyPosition(configuration.orientation);
        WindowManager.LayoutParams layoutParams = this.homeLayoutParams;
        // A left-edge position is saved with negative x; it is clamped to 0 for the animation and
        // the view is shifted left by the marker margin instead, so with a margin of 16 a saved x
        // of -16 animates to 0 with translation -16.
        float x = layoutParams.x < 0.0f ? 0.0f : layoutParams.x;
        animateTo(x, layoutParams.y);
        if (x == 0.0f) {
            int markerMargin = getResources().getDimensionPixelSize(R.dimen.position_marker_margin);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                View homeRoot = viewDataBinding.getRoot();
                if (homeRoot != null) {
                    homeRoot.setTranslationX(-markerMargin);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // Injection must run before anything else here, since context, prefsProvider and
        // windowManager are all injected fields.
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        HasAndroidInjector hasAndroidInjector = (HasAndroidInjector) application;
        AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
        i.c(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        androidInjector.inject(this);
        this.floatingButtonSize = this.context.getResources().getDimensionPixelSize(R.dimen.floating_button_size);
        // Requests root access; a failure is ignored
        try {
            Runtime.getRuntime().exec("su");
        } catch (Exception e) {
        }
        Resources resources = this.context.getResources();
        // Binding is still null here, so if no position is saved the default x uses a button
        // height of 0, and the translation step is skipped.
        applyPosition(resources.getConfiguration().orientation);
        updateHomeState();
        // For example, a 150 px button dimension and a size preference of 60 give 150 × 0.6 = 90
        // px.
        this.sizeState.set((int) (this.floatingButtonSize * (this.prefsProvider.getSize() / 100f)));
        ViewDataBinding homeBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.floating_layout, null, false);
        homeBinding.setVariable(16, this.touchListener);
        homeBinding.setVariable(6, this.homeState);
        homeBinding.setVariable(4, this.alphaState);
        homeBinding.setVariable(5, this.sizeState);
        this.binding = homeBinding;
        ViewDataBinding markers = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.markers_layout, null, false);
        markers.setVariable(9, this.markersState);
        this.markersBinding = markers;
        this.windowManager.addView(markers.getRoot(), this.markersLayoutParams);
        ViewDataBinding viewDataBinding = this.binding;
        this.windowManager.addView(viewDataBinding != null ? viewDataBinding.getRoot() : null, this.homeLayoutParams);

        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            View homeRoot = viewDataBinding2.getRoot();
            if (homeRoot != null) {
                ImageView imageView = (ImageView) homeRoot.findViewById(R.id.home_icon);
                if (imageView != null) {
                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }
        // Tinting runs only after the binding exists, since tintHomeIcon finds nothing to tint
        // while binding is null.
        tintHomeIcon(this.prefsProvider.getWidgetColor());
        // Seven callbacks are registered, each with its own index from 0 to 6, one per event code.
        Analytics.subscribe(22, this, new ServiceCallback<>(0, this));
        Analytics.subscribe(23, this, new ServiceCallback<>(1, this));
        Analytics.subscribe(24, this, new ServiceCallback<>(2, this));
        Analytics.subscribe(26, this, new ServiceCallback<>(3, this));
        Analytics.subscribe(27, this, new ServiceCallback<>(4, this));
        Analytics.subscribe(25, this, new ServiceCallback<>(5, this));
        Analytics.subscribe(30, this, new ServiceCallback<>(6, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeView throws for a view that is not attached, and both removals share one try, so a
        // failure on the button window also skips removing the markers window.
        try {
            ViewDataBinding viewDataBinding = this.binding;
            if ((viewDataBinding != null ? viewDataBinding.getRoot() : null) != null) {
                this.windowManager.removeView(viewDataBinding != null ? viewDataBinding.getRoot() : null);
            }
            ViewDataBinding viewDataBinding3 = this.markersBinding;
            if ((viewDataBinding3 != null ? viewDataBinding3.getRoot() : null) != null) {
                this.windowManager.removeView(viewDataBinding3 != null ? viewDataBinding3.getRoot() : null);
            }
        } catch (Exception e) {
            AppLog.log(this, "floating onDestroy: " + e.getLocalizedMessage());
        }
    }

    /**
     * Tints the icon's background through DrawableCompat, then chooses the foreground image from
     * the tint's brightness; nothing happens while the binding or icon is missing.
     */
    public final void tintHomeIcon(int color) {
        ViewDataBinding viewDataBinding = this.binding;
        View view;
        ImageView imageView;
        if (viewDataBinding != null && (view = viewDataBinding.getRoot()) != null) {
            imageView = (ImageView) view.findViewById(R.id.home_icon);
        } else {
            imageView = null;
        }
        if (imageView != null) {
            Drawable drawable = DrawableCompat.wrap(imageView.getBackground());
            DrawableCompat.setTint(drawable, color);
            imageView.setBackground(drawable);
            // Perceived brightness of the tint picks the icon variant
            double luminance = (Color.blue(color) * 0.114 + (Color.green(color) * 0.587 + Color.red(color) * 0.299)) / 255;
            imageView.setImageResource(1 - luminance >= 0.4 ? R.drawable.ic_app : R.drawable.ic_app_dark);
        }
    }

    /**
     * Loads the saved position for an orientation into homeLayoutParams, refreshes the opacity,
     * and shifts the view right by the marker margin.
     */
    public final void applyPosition(int orientation) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // Top-start gravity makes x and y offsets from the top-left corner of the screen.
        this.homeLayoutParams.gravity = Gravity.TOP | Gravity.START;
        int markerMargin = getResources().getDimensionPixelSize(R.dimen.position_marker_margin);
        int markerMarginTop = getResources().getDimensionPixelSize(R.dimen.position_marker_margin_top);
        Pair<Integer, Integer> position = this.prefsProvider.getPosition(orientation);
        AppLog.log(this, "position: " + orientation + "  " + position.getFirst().intValue() + "  " + position.getSecond().intValue() + ' ');
        this.homeLayoutParams.x = position.getFirst().intValue();
        // A saved y of 0 is treated as no saved position and the button goes to the top right at x
        // = screen width - button height - margin; a 1080 px screen, 150 px button and 16 px
        // margin give 914.
        if (position.getSecond().intValue() == 0) {
            ViewDataBinding viewDataBinding = this.binding;
            View homeRoot = viewDataBinding != null ? viewDataBinding.getRoot() : null;
            this.homeLayoutParams.x = widthPixels - (homeRoot != null ? homeRoot.getHeight() : 0) - markerMargin;
            this.homeLayoutParams.y = markerMarginTop;
        } else {
            this.homeLayoutParams.x = position.getFirst().intValue();
            this.homeLayoutParams.y = position.getSecond().intValue();
        }
        // An opacity of 80 gives an alpha of 0.8.
        this.alphaState.set((float) this.prefsProvider.getOpacity() / 100);
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 != null) {
            View view = viewDataBinding2.getRoot();
            if (view != null) {
                view.setTranslationX(markerMargin);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Sends a broadcast with the restart action, then stores the current home state as the
        // floating flag.
        sendBroadcast(new Intent("space.garrarex.app.AutoStartReceiver.RESTART"));
        this.prefsProvider.setFloating(this.homeState.get());
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Turns touches on the button into taps, drags and edge snapping, sharing homeLayoutParams and
     * markersState with the service.
     */
    public final class TouchListener implements View.OnTouchListener {
        /**
         * Window position captured at finger down.
         */
        public int startX;
        public int startY;
        /**
         * Raw screen coordinates of the finger at down.
         */
        public int touchDownX;
        public int touchDownY;
        /**
         * isDragging starts once the finger stays still past 300 ms; isMovedAway records that it
         * left the 100 px range after that time, which stops a drag from starting later in the
         * same gesture.
         */
        public boolean isDragging;
        public boolean isMovedAway;
        /**
         * Created with no looper argument, so it posts to the looper of the thread that builds the
         * listener.
         */
        public final Handler handler = new Handler();
        public final Runnable longPressRunnable = new Runnable() {
            @Override
            public final void run() {
                FloatingService.this.markersState.set(true);
            }
        };

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The window offset follows the finger: with the window at x = 100 and the finger down
            // at 500 and now at 560, rawX is 100 + 60 = 160.
            float rawX = motionEvent.getRawX() + this.startX - this.touchDownX;
            float rawY = motionEvent.getRawY() + this.startY - this.touchDownY;
            int action = motionEvent.getAction();
            // Every action other than down, up and move is left unhandled.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        return false;
                    }
                    // Past 300 ms, a finger within 100 px of its down point on both axes starts
                    // the drag; earlier, any move cancels the pending long press.
                    if (motionEvent.getEventTime() - motionEvent.getDownTime() > 300) {
                        float distanceX = Math.abs(motionEvent.getRawX() - this.touchDownX);
                        float dragRange = 100;
                        // Once isDragging is set, leaving the range only sets isMovedAway and the
                        // window keeps following, so a 400 ms hold with 30 px of movement starts a
                        // drag that can then go anywhere.
                        if (distanceX < dragRange && Math.abs(motionEvent.getRawY() - this.touchDownY) < dragRange && !this.isMovedAway) {
                            this.isDragging = true;
                            FloatingService.this.markersState.set(true);
                        } else {
                            this.isMovedAway = true;
                        }
                    } else {
                        this.handler.removeCallbacks(this.longPressRunnable);
                    }
                    if (this.isDragging) {
                        WindowManager.LayoutParams layoutParams = FloatingService.this.homeLayoutParams;
                        layoutParams.x = (int) rawX;
                        layoutParams.y = (int) rawY;
                        ViewDataBinding viewDataBinding = FloatingService.this.binding;
                        FloatingService.this.windowManager.updateViewLayout(viewDataBinding != null ? viewDataBinding.getRoot() : null, layoutParams);
                    }
                    return true;
                }
                // A release after more than 200 ms ends a drag if one started and otherwise only
                // runs the cleanup below; a quicker release counts as a tap.
                if (motionEvent.getEventTime() - motionEvent.getDownTime() > 200) {
                    if (this.isDragging) {
                        int markerMargin = FloatingService.this.getResources().getDimensionPixelSize(R.dimen.position_marker_margin);
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        FloatingService.this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        int widthPixels = displayMetrics.widthPixels;
                        Resources resources = FloatingService.this.context.getResources();
                        int orientation = resources.getConfiguration().orientation;
                        AppLog.log(FloatingService.this, "orientation: " + orientation);
                        float markerMarginTop = FloatingService.this.getResources().getDimensionPixelSize(R.dimen.position_marker_margin_top);
                        ViewDataBinding viewDataBinding2 = FloatingService.this.markersBinding;
                        float width = 0.0f;
                        View markersRoot;
                        View markerTopEnd;
                        float markerY;
                        // The lower limit for the button is the top of the marker_top_end view
                        // minus the button height, or 0 minus the height if that view is missing.
                        if (viewDataBinding2 != null && (markersRoot = viewDataBinding2.getRoot()) != null
                                && (markerTopEnd = markersRoot.findViewById(R.id.marker_top_end)) != null) {
                            markerY = markerTopEnd.getY();
                        } else {
                            markerY = 0.0f;
                        }
                        ViewDataBinding viewDataBinding3 = FloatingService.this.binding;
                        View homeRoot;
                        float height;
                        if (viewDataBinding3 != null && (homeRoot = viewDataBinding3.getRoot()) != null) {
                            height = homeRoot.getHeight();
                        } else {
                            height = 0.0f;
                        }
                        float maxY = markerY - height;
                        // y is clamped to the range from the top margin to maxY: with a top margin
                        // of 40, marker y 1800 and button height 150, a release at 1700 ends at
                        // 1650; the top check wins if the range is empty.
                        if (rawY < markerMarginTop) {
                            rawY = markerMarginTop;
                        } else if (rawY > maxY) {
                            rawY = maxY;
                        }
                        // The half of the screen the finger is on picks the edge; the saved left x
                        // of -margin is what onConfigurationChanged later clamps to 0.
                        if (rawX < widthPixels / 2) {
                            FloatingService.this.animateTo(0.0f - markerMargin, rawY);
                            ViewDataBinding viewDataBinding4 = FloatingService.this.binding;
                            if (viewDataBinding4 != null) {
                                View root = viewDataBinding4.getRoot();
                                if (root != null) {
                                    root.setTranslationX(-markerMargin);
                                }
                            }
                            FloatingService.this.prefsProvider.setPosition(orientation, new Pair<>(-markerMargin, (int) rawY));
                        } else {
                            ViewDataBinding viewDataBinding5 = FloatingService.this.binding;
                            if (viewDataBinding5 != null) {
                                View root = viewDataBinding5.getRoot();
                                if (root != null) {
                                    width = root.getWidth();
                                }
                            }
                            // On the right the window's right edge meets the screen edge at x =
                            // width - button width, and the view is shifted right by the margin.
                            FloatingService.this.animateTo(widthPixels - width, rawY);
                            ViewDataBinding viewDataBinding6 = FloatingService.this.binding;
                            if (viewDataBinding6 != null) {
                                View root = viewDataBinding6.getRoot();
                                if (root != null) {
                                    root.setTranslationX(markerMargin);
                                }
                            }
                            ViewDataBinding viewDataBinding7 = FloatingService.this.binding;
                            View root7;
                            float savedWidth;
                            if (viewDataBinding7 != null && (root7 = viewDataBinding7.getRoot()) != null) {
                                savedWidth = root7.getWidth();
                            } else {
                                savedWidth = rawY;
                            }
                            // Positions are saved per orientation, so portrait and landscape keep
                            // separate spots for applyPosition to read back.
                            FloatingService.this.prefsProvider.setPosition(orientation, new Pair<>(widthPixels - (int) savedWidth, (int) rawY));
                        }
                        this.isDragging = false;
                    }
                } else {
                    try {
                        OpenHomeBlock block = OpenHomeBlock.INSTANCE;
                        // OpenHomeBlock runs on its own thread while the launcher activity is
                        // started here; an exception from starting the thread is only printed.
                        new Thread(block::invoke).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FloatingService.this.openHome();
                }
                // Every release cancels the long-press timer, hides the markers and clears
                // isMovedAway; isDragging is cleared only in the drag branch above.
                this.handler.removeCallbacks(this.longPressRunnable);
                FloatingService.this.markersState.set(false);
                this.isMovedAway = false;
                return true;
            }
            // A down event records the window and finger positions that later moves are measured
            // from, and restarts the 300 ms long-press timer.
            WindowManager.LayoutParams layoutParams2 = FloatingService.this.homeLayoutParams;
            this.startX = layoutParams2.x;
            this.startY = layoutParams2.y;
            this.touchDownX = (int) motionEvent.getRawX();
            this.touchDownY = (int) motionEvent.getRawY();
            this.handler.removeCallbacks(this.longPressRunnable);
            this.handler.postDelayed(this.longPressRunnable, 300);
            return true;
        }
    }

    public final class FloatingServiceBinder extends Binder {
        /**
         * Lets a bound client in the same process call the service's public methods directly.
         */
        public FloatingService getService() {
            return FloatingService.this;
        }
    }

    /**
     * Animates the window from its current x and y to the target over 200 ms each; only the x
     * animator has a listener, which is given the y animator, and both start together.
     */
    public final void animateTo(float x, float y) {
        ValueAnimator translateX = ValueAnimator.ofInt(this.homeLayoutParams.x, (int) x);
        ValueAnimator translateY = ValueAnimator.ofInt(this.homeLayoutParams.y, (int) y);
        translateX.addUpdateListener(new ServiceHelper(this, translateY));
        translateY.setDuration(200);
        translateX.setDuration(200);
        translateX.start();
        translateY.start();
    }

    /**
     * Starts the app's own launcher activity; FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from a service, and SINGLE_TOP reuses an instance already on top. A missing launch
     * intent does nothing, and any error is only logged.
     */
    public final void openHome() {
        try {
            PackageManager packageManager = getPackageManager();
            Intent intent = null;
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(this.context.getPackageName());
            if (launchIntentForPackage != null) {
                launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent = launchIntentForPackage;
            }
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            AppLog.log(this, "Opening home error: " + e.getLocalizedMessage());
        }
    }
}
