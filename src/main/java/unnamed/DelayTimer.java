package unnamed;

public class DelayTimer {
	
	  private long lastTime = 0L;
	 
	  public static boolean hasElapsed(long s, long x) {
	        if (System.currentTimeMillis() - s >x)
	            return true;
	        return false;
	    }
	
	  public static long now() {
	        return System.currentTimeMillis();
	    }
	  
	  public boolean hasReached(long milliseconds){
          return System.currentTimeMillis() - this.lastTime >= milliseconds;
    }
	  
	  public boolean hasReachedNanos(long nano){
	        return nanoMillis() - this.lastTime >= nano;
    }
	  
	  public void stamp(){
          this.lastTime = System.currentTimeMillis();
   }
	  public int millisPerUnit(int units){
          return 1000/units;
   }
	  public long nanoMillis(){
	        return System.nanoTime() / 1000000;
    }
	  
	  public long getLastTime() {
          return this.lastTime;
   }
	  public void setLastTime(long lastTime2) {
          this.lastTime = lastTime2;
   }
	  
	  public void reset() {
	        this.lastTime = nanoMillis();
   }

}
