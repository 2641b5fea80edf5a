/*
 * A TextView that works as a play/pause toggle for one sound file. The constructor reads options
 * from the JSON "attributs" object, picks a player and loads the file. For a path ending in ".sto"
 * it first pauses all other players and uses a TimedSoundPlayer; otherwise it uses a tracked
 * SoundPlayer. It then styles itself by the player's state and registers itself for clicks and for
 * playback completion. onClick either offers a download, when an update link exists and the cached
 * file is missing, or toggles playback; a timed player seeks to the top visible list row. The
 * "autoPlay" preference records a user pause during auto play, so later auto play is skipped.
 */
package com.studio.components;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.element.dialog.ConfirmDialog;
import com.base.utils.storage.PrefStore;
import com.studio.FirstPage;
import com.studio.StringIds;
import com.studio.download.FileDownloader;
import com.studio.fragment.PageBuilder;
import com.studio.media.PositionListener;
import com.studio.media.SoundPlayer;
import com.studio.media.StyleFiles;
import com.studio.media.TextStyle;
import com.studio.media.TimePoint;
import com.studio.media.TimedSoundPlayer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaySoundButton extends TextView
        implements MediaPlayer.OnCompletionListener, View.OnClickListener, PositionListener
{
    /**
     * Cleared only when the "repeat" attribute is exactly "false"; onCompletion reads it to choose
     * between restarting and pausing.
     */
    private boolean repeatPlayback = true;
    /**
     * Set only when the "autoPlay" attribute is "true"; only then do clicks write the play or
     * pause choice to the "autoPlay" preference.
     */
    private boolean autoPlayEnabled = false;
    private MediaPlayer.OnErrorListener errorListener = new PlaySoundErrorListener( this );
    /**
     * Ensures startPlayback changes the music-stream volume at most once for this button.
     */
    private boolean volumeAdjusted = false;

    //////////////////////////
    // Data
    ///////////////////////

    private TextStyle pausedStyle;
    private TextStyle playingStyle;
    PageBuilder fragmentHost;
    FirstPage page;
    /**
     * A non-empty value makes onClick check the cache directory for the player's file before
     * playing anything.
     */
    String updateUrl;
    SoundPlayer player;
    /**
     * Kept so startPlayback can reload the source after play() throws.
     */
    String filePath;

    public PlaySoundButton( FirstPage c,
                            JSONObject viewInfo,
                            int vWidth,
                            int vHeight,
                            TextStyle paused,
                            TextStyle playing,
                            PageBuilder fragHost,
                            String mp3Path )
    {
        super( c );

        filePath = mp3Path;
        JSONObject attr = null;

        try
        {
            // A missing "attributs" object is swallowed, so attr stays null for every later
            // getStringOr lookup.
            attr = viewInfo.getJSONObject( "attributs" );
        }catch ( JSONException e ){};

        updateUrl = StyleFiles.getStringOr(attr, "updateLink", "");
        String needToRepeat = StyleFiles.getStringOr( attr, "repeat", "" );
        // Only the exact lowercase string turns repeating off; "False" or "0" leave it on.
        if( needToRepeat != null && needToRepeat.compareTo( "false" ) == 0 )
            repeatPlayback = false;

        page = c;
        pausedStyle = paused;
        playingStyle = playing;
        fragmentHost = fragHost;

        // check if it's TimedSoundPlayer or just a plain player
        if( mp3Path.endsWith( ".sto" ) )
        {
            // if we plan to use timed player - we want to stop all other players
            SoundPlayer.pauseAll();
            // The button is also set as the timed player's listener, so onPositionChanged receives
            // row positions during playback.
            player = TimedSoundPlayer.createTimed( c, this );
            ((TimedSoundPlayer) player).listener = this;
            // Timed players are always pausable; plain players take this flag from the
            // "stopOnBackPress" attribute instead.
            player.pausable = true;

        }else
        {
            player = SoundPlayer.createAndTrack( c );

            String soundPauseable = StyleFiles.getStringOr( attr, "stopOnBackPress", "" );
            // Only the exact string "true" makes a plain player pausable; an empty or missing
            // attribute leaves it not pausable.
            player.pausable = ( soundPauseable.compareTo( "true" ) == 0 );
        }

        // Registered before loadSource so errors raised while loading reach the error listener.
        player.setOnErrorListener( errorListener );
        loadSource( mp3Path );
        player.setOnCompletionListener( this );

        // The initial style follows the player's state right after loading, so a player that is
        // already playing shows the playing style.
        if( player.isPlaying() )
        {
            fragmentHost.applyBackground( this, playing );
            fragHost.applyViewStyle( viewInfo, vWidth, vHeight, this, playing );
        }
        else
        {
            fragHost.applyBackground( this, pausedStyle );
            fragHost.applyViewStyle( viewInfo, vWidth, vHeight, this, pausedStyle );
        }

        setOnClickListener( this );

        // play sound at once unless the user paused the auto play before
        String autoPlay = StyleFiles.getStringOr( attr, "autoPlay", "" );
        if( autoPlay != null && autoPlay.compareTo( "true" ) == 0 )
        {
            autoPlayEnabled = true;

            // The preference is written "false" only when the user pauses during auto play; a
            // missing value or any other value lets auto play start.
            PrefStore store = new PrefStore(page);
            String autoPlay_state = store.getString("autoPlay");

            if( autoPlay_state == null ||
                autoPlay_state.compareTo("false") != 0 )
            {
                // Goes through onClick, so a missing downloadable file still produces the download
                // prompt instead of playback.
                onClick( null );
            }
        }
    }

    void startPlayback()
    {
        if( !volumeAdjusted )
        {
            AudioManager audioManager = ( AudioManager ) page.getSystemService( Context.AUDIO_SERVICE );

            int musicVolume = audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
            // Volumes below 10 are raised to 10: a volume of 4 becomes 10, while 12 stays 12.
            if( musicVolume < 10 )
            {
                audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, 10, 0 );
            }

            // Set whichever branch ran, so a later play never touches the volume again, even after
            // the user lowers it.
            volumeAdjusted = true;
        }

        // sometimes MP3 player needs to be reset, sometimes it start playbacks in onPrepare() I.e.
        // it has valid internal state
        try
        {
            player.play();
        }
        catch ( Exception e )
        {
            // Reloads the source and retries play() once; if the retry also throws, the exception
            // reaches the caller.
            loadSource( filePath );
            player.play();
        }
    }

    // downloads the sound file with a progress message
    void downloadSound()
    {
        // Saves the download from updateUrl under the player's file name; PlaySoundResponseHandler
        // receives the outcome.
        FileDownloader downloader = new FileDownloader( updateUrl, page, player.fileName,
                new PlaySoundResponseHandler( this ) );
        downloader.showProgress();
        downloader.setMessage( page.getString( StringIds.in_download_file_sound ) );
        // Progress display and message are configured before start so they apply from the
        // beginning of the download.
        downloader.start();
    }

    boolean loadSource( String path )
    {
        // Returns true whatever the player's loading does, so callers cannot detect a failed load
        // from this value.
        player.loadSource( path );
        return true;
    }

    // Scrolls listview at right location on the UI thread
    @Override
    public final void onPositionChanged( int item )
    {
        if( fragmentHost.scrollListener != null )
        {
            // Posted through runOnUiThread so the ListView is scrolled only on the UI thread,
            // whatever thread reports the position.
            page.runOnUiThread( new ScrollToPositionTask( this, item ) );
        }
    }

    @Override
    public void onClick( View v )
    {
        // sound file not downloaded yet - ask to download it
        if( updateUrl != null && updateUrl.length() > 0
                && new File( StyleFiles.getCacheDir( page ) + player.fileName).exists() == false )
        {
            // Playback does not start in this branch; PlaySoundDialogCallback handles the user's
            // answer.
            ConfirmDialog dlg = new ConfirmDialog( page, page
                    .getString( StringIds.msg_ask_download ), "",
                    new PlaySoundDialogCallback( this ) );
            dlg.show();
        }else
        {
            /////////////////////
            // Simple case
            ///////////////
            if( player.isPlaying() )
            {
                // The paused style is applied before pausing, so the button changes even if
                // pause() throws.
                fragmentHost.applyBackground( this, pausedStyle );
                player.pause();

                if ( autoPlayEnabled )
                    new PrefStore(page).put( "autoPlay", "false" );
            }else
            {
                /////////////////////////
                // Trickier case
                /////////////////

                boolean isSimplePlay = true;
                if( fragmentHost.scrollListener != null )
                {
                    // An exact class comparison: a subclass of TimedSoundPlayer would take the
                    // simple play path instead.
                    if( TimedSoundPlayer.class == player.getClass() )
                    {
                        // i.e we're playing timedText extractor
                        isSimplePlay = false;
                        TimedSoundPlayer tplayer = (TimedSoundPlayer) player;

                        ListView listView = fragmentHost.scrollListener.getListView();
                        // make sure that list is flushed
                        listView.setSelection( listView
                                .getFirstVisiblePosition() );
                        // The top visible row; playback seeks to that row's time point.
                        int selectedItem = listView.getFirstVisiblePosition();
                        // The timed player maps a row to a time point; a null result leaves
                        // isSimplePlay false, so nothing plays.
                        TimePoint tpoint = tplayer.getItemAt( selectedItem );
                        if( tpoint != null )
                        {
                            startPlayback();

                            // startPlayback starts the player, then the seek moves it to the row's
                            // time and start() resumes there.
                            player.seekTo( tpoint.timeMs );
                            player.start();
                        }
                    }
                }

                if( isSimplePlay )
                {
                    startPlayback();

                    // Storing "true" re-enables auto play after an earlier user pause.
                    if ( autoPlayEnabled )
                        new PrefStore(page).put( "autoPlay", "true" );
                }

                // A timed row without a time point starts nothing, so the button stays paused.
                if( player.isPlaying() )
                    fragmentHost.applyBackground( this, playingStyle );
            }

        }
    }

    @Override
    public void onCompletion( MediaPlayer mp )
    {
        if( repeatPlayback )
        {
            // Restarts the finished player from its current position, which loops playback
            // indefinitely.
            mp.start();
        } else
        {
            mp.pause();
            // Switches the button back to the paused look, since nothing is playing after a
            // non-repeating track ends.
            fragmentHost.applyBackground( this, pausedStyle );
        }
    }

};
