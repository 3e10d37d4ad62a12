package drowning.zebra.allmyenemiesrfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager { 
	  private SoundPool mSoundPool; 
	  private HashMap<Integer, Integer> mSoundPoolMap; 
	  private AudioManager  mAudioManager;
	  private Context mContext;
	/** 
	 * Sets up the sound pool and initializes variables
	 */ 
	public void initSounds(Context theContext) {
		mContext = theContext;
	    // At most 10 sounds play at once on the music stream.
	    mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); 
	    mSoundPoolMap = new HashMap<Integer, Integer>(); 
	    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	
	/** 
	 * Add a new Sound to the SoundPool 
	 *  
	 * @param Index - The Sound Index for Retrieval 
	 * @param SoundID - The Android ID for the Sound asset. 
	 */ 
	public void addSound(int Index,int SoundID) {
		// The loaded sound id is stored under the caller's index; loading is asynchronous, so an
		// early play may not sound.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1)); 
	} 
	
	/** 
	 * Plays a Sound 
	 *  
	 * @param index - The Index of the Sound to be played 
	 */ 
	public void playSound(int index) {
		// Volume follows the music stream setting as a ratio from 0 to 1.
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
      // Getting the user sound settings 
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		// An index never added gives "null" here and parseInt throws NumberFormatException.
		mSoundPool.play(Integer.parseInt(String.valueOf(mSoundPoolMap.get(index))), streamVolume, streamVolume, 1, 0, 1f); 
	} 
	
	public void playLoopedSound(int index) { 
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        // Loop count -1 repeats until the stream is stopped.
        mSoundPool.play(Integer.parseInt(String.valueOf(mSoundPoolMap.get(index))), streamVolume, streamVolume, 1, -1, 1f); 
	} 

}
