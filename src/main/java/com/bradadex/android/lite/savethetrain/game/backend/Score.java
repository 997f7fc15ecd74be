package com.bradadex.android.lite.savethetrain.game.backend;

public class Score {

	public int mTimeSecond;
	public int mTimeStars;
	public int mLife;

	public Score(int timeSecond, int timeStars, int life){
		this.mTimeSecond = timeSecond;
		this.mTimeStars = timeStars;
		this.mLife = life;
	}
	
	public boolean isBetterThan(Score s){
		boolean result = true;

		float avgTmp = ((this.mTimeStars + this.mLife)/2f);
		float avgS = ((s.mLife +s.mTimeStars)/2f);
		
		if ( avgTmp > avgS ) {
			result = true;
		} else if ( avgTmp < avgS ) {
			result = false;
		} else if ( s.mLife == this.mLife ) { // if averages are equal and if life are equal:
			if ( this.mTimeSecond < s.mTimeSecond ) {
				result = true;
			} else {
				result = false;
			}
		} else { // if averages are equal and life NOT equal
			if ( this.mLife > s.mLife ) {
				result = true;
			} else {
				result = false;
			}
		}
		
		return result;
	}
	
}
