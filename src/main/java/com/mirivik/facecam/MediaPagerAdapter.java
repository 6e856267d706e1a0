/*
 * Pages through images from an AssetCatalog and plays each page's sound through one shared
 * MediaPlayer field. Binding, unbinding and playing a page choose an active or plain image per
 * position and replace the player. Every flag (auto play, loop, mute, shuffle, repeat, large
 * screen, stretch) is read from boolean resources on each call. The context must also implement
 * PlaybackHost, which playItem tells whether playback is active. The optional DurationListener
 * gets the sound's duration when a clip starts, and again on completion in the muted bind path.
 */
package com.mirivik.facecam;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class MediaPagerAdapter extends ImagePagerAdapter {
    interface DurationListener {
        void onDuration(int duration);
    }

    private MediaPlayer player;
    private final AssetCatalog catalog;
    private DurationListener durationCallback;

    MediaPagerAdapter(Context context, ViewPager pager, int visiblePages, final AssetCatalog catalog, DurationListener durationCallback) {
        super(context, pager, visiblePages);
        this.catalog = catalog;
        this.durationCallback = durationCallback;
    }

    @Override
    protected void bindItem(final PageItem item) {
        // Binding does anything only when the mute resource is true: it switches to the active
        // image and starts the page's sound with looping on.
        if (isMuted()) {
            setImage(item.getImageView(), resolveImage(item.getPosition(), true));
            startSound(catalog.getSound(item.getPosition()),
                    true, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (durationCallback != null && mediaPlayer != null) {
                                MediaPagerAdapter.this.durationCallback.onDuration(mediaPlayer.getDuration());
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void unbindItem(PageItem item) {
        // Mirrors bindItem under mute: the plain image returns and the shared player is stopped
        // and released.
        if (isMuted()) {
            setImage(item.getImageView(), resolveImage(item.getPosition(), false));
            stopSound();
        }
    }

    @Override
    protected void reset() {
    }

    @Override
    protected void playItem(final PageItem item, boolean allow) {
        // Playback runs only with auto play on and mute off, the opposite setting to the bind and
        // unbind paths.
        if (isAutoPlay() && !isMuted()) {
            final int position = item.getPosition();
            ((PlaybackHost) context).setPlaybackActive(isShuffle() && (isRepeat() || allow));
            // Without looping the active image is shown; with looping it is shown only when allow
            // is true.
            setImage(item.getImageView(), resolveImage(position, !isLooping() || allow));
            // Any earlier clip is stopped first, because startSound overwrites the single player
            // field.
            stopSound();
            // The loop sound is chosen only when looping is on and allow is true. The loop flag
            // passed is isMuted(), which is false on this path, so the player does not repeat the
            // clip itself.
            startSound(isLooping() && allow ? catalog.getLoopSound(position) : catalog.getSound(position),
                    isMuted(),
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            ImageView view = item.getImageView();
                            if (view != null) {
                                // When the clip ends, the image goes back to active only if
                                // looping is on and this item is still the current page.
                                view.setImageResource(resolveImage(item.getPosition(), isLooping() && isCurrentPosition(item.getPosition())));
                            }
                            // With shuffle and repeat both on, the host's active state is cleared
                            // once the clip ends.
                            if (isShuffle() && isRepeat()) {
                                ((PlaybackHost) context).setPlaybackActive(false);
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected int resolveImage(int position, boolean active) {
        // The active image is used when active is true, and also on large screens for any visible
        // position.
        return (active || (isLargeScreen() && isVisiblePosition(position))) ? catalog.getActiveImage(position) : catalog.getImage(position);
    }

    @Override
    public int getCount() {
        return catalog.getCount();
    }

    private void startSound(int resid, boolean loop,
                            MediaPlayer.OnCompletionListener callback) {
        // A zero resource id means the position has no sound, so nothing plays and the player
        // field is left as it was.
        if (resid == 0) return;
        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        player = MediaPlayer.create(context, resid);
        player.setLooping(loop);
        player.start();
        player.setOnCompletionListener(callback);
        // The listener hears the duration, in milliseconds as MediaPlayer reports it, as soon as
        // the clip begins.
        if (durationCallback != null) {
            durationCallback.onDuration(player.getDuration());
        }
        player.start();
    }

    private void stopSound() {
        if (player != null) {
            // Releasing frees the native player. Clearing the field makes a second stopSound call
            // do nothing.
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void setImage(ImageView view, int resid) {
        // stretch_images selects FIT_XY, which fills the view and ignores aspect ratio, instead of
        // FIT_CENTER.
        boolean fill = context.getResources()
                .getBoolean(R.bool.stretch_images);
        view.setScaleType(fill ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        view.setImageResource(resid);
    }

    private boolean isLargeScreen() {
        return context.getResources().getBoolean(R.bool.large_screen);
    }

    private boolean isAutoPlay() {
        return context.getResources().getBoolean(R.bool.auto_play);
    }

    private boolean isLooping() {
        return context.getResources().getBoolean(R.bool.loop);
    }

    private boolean isMuted() {
        return context.getResources().getBoolean(R.bool.mute);
    }

    private boolean isShuffle() {
        return context.getResources().getBoolean(R.bool.shuffle);
    }

    private boolean isRepeat() {
        return context.getResources().getBoolean(R.bool.repeat);
    }

}
