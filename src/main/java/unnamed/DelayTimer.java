/*
 * Measures elapsed time against a single stored timestamp, plus static helpers that compare any
 * given timestamp with the wall clock. stamp() pairs with hasReached() because both use
 * System.currentTimeMillis(), while reset() pairs with hasReachedNanos() because both use
 * nanoMillis(), so the two pairs should not be mixed on one instance.
 */
package unnamed;

public class DelayTimer {
	
	  private long lastTime = 0L;
	 
	  public static boolean hasElapsed(long since, long milliseconds) {
	        if (System.currentTimeMillis() - since >milliseconds)
	            return true;
	        return false;
	    }
	
	  public static long now() {
	        return System.currentTimeMillis();
	    }
	  
	  public boolean hasReached(long milliseconds){
          return System.currentTimeMillis() - this.lastTime >= milliseconds;
    }
	  
	  public boolean hasReachedNanos(long milliseconds){
	        return nanoMillis() - this.lastTime >= milliseconds;
    }
	  
	  public void stamp(){
          this.lastTime = System.currentTimeMillis();
   }
	  public int millisPerUnit(int units){
          // Integer division, so 20 units gives 50 and 3 units gives 333; zero units throws
          // ArithmeticException.
          return 1000/units;
   }
	  public long nanoMillis(){
	        return System.nanoTime() / 1000000;
    }
	  
	  public long getLastTime() {
          return this.lastTime;
   }
	  public void setLastTime(long lastTime) {
          this.lastTime = lastTime;
   }
	  
	  public void reset() {
	        this.lastTime = nanoMillis();
   }

}
