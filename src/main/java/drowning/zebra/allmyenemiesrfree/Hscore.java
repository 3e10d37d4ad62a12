/*
 * Keeps one shared HighScore reference through a single instance created on first use;
 * getHighScore returns null until setHighScore stores a value.
 */
package drowning.zebra.allmyenemiesrfree;

public class Hscore {
	private HighScore highscore;


	private static Hscore instance;

	protected Hscore() {

	}
	
	public static Hscore getInstance(){
		if (instance==null){
			instance= new Hscore();
		}
		return instance;
	}

	public HighScore getHighScore(){
		return highscore;
	}

	public void setHighScore(HighScore dat){
		highscore=dat;
	}






}
