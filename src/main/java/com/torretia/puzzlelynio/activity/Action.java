/*
 * Maps the integer codes that PuzzleGameActivity puts in an "action" extra back to redo or next;
 * an unknown code throws IllegalStateException.
 */
package com.torretia.puzzlelynio.activity;

public enum Action {
	REDO(1), NEXT(2); // redo and next actions
	
	private int code;
	
	Action(int code) { this.code = code; }

    public static Action actionByCode(int code) {
    	for (Action action : values()) {
    		if (action.code == code) {
    			return action;
    		}
    	}
    	throw new IllegalStateException("Unrecognised action!");
    }
    
    public int getCode() {
    	return code;
    }
	
};
