/*
 * Holds the single pre-action shared by all future buttons, with every read and write made under
 * one lock.
 */
package com.brisaro.poker.graphics;

public class FutureGroupBox {
	
	public FutureAction futureAction;
	public Object lock = new Object();

	public FutureGroupBox() {
		futureAction = FutureAction.NO_FUTURE_ACTION;
	}
	
	public FutureAction getFutureAction() {
		synchronized (lock) {
			return futureAction;	
		}
	}
	
	public void setFutureAction(FutureAction futureAction) {
		synchronized (lock) {
			this.futureAction = futureAction;
		}
	}
	
	public void toggleFutureAction(FutureAction futureAction) {
		synchronized (lock) {
			// Choosing the action already selected clears it to NO_FUTURE_ACTION, and choosing any
			// other action replaces it (CALL, then FOLD, gives FOLD).
			if (this.futureAction != FutureAction.NO_FUTURE_ACTION && this.futureAction == futureAction) {
				this.futureAction = FutureAction.NO_FUTURE_ACTION;
			} else {
				this.futureAction = futureAction;
			}
		}		
	}
	
	public void transferTo(FutureGroupBox out) {
		synchronized (lock) {
			out.futureAction = this.futureAction;
		}		
	}	
	
	public enum FutureAction {
		NO_FUTURE_ACTION, FOLD, CHECK_FOLD, CHECK, CALL, ALL_IN, CALL_ANY;
		public static FutureAction[] allValues() {
		    return new FutureAction[] 
		    		{ NO_FUTURE_ACTION, FOLD, CHECK_FOLD, CHECK, CALL, ALL_IN, CALL_ANY };
		  }
	}
}
