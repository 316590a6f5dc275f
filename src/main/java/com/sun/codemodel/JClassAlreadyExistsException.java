package com.sun.codemodel;

/**
 * {@link Exception} that indicates that a class with the specified name
 * is already defined.
 */
@SuppressWarnings("serial")
public class JClassAlreadyExistsException extends Exception {
   
	private static final long serialVersionUID = 1L;
	
	private final aa existing;
    
    /**
     * The clashing definition is kept so the caller can retrieve it through getExistingClass.
     */
    public JClassAlreadyExistsException( aa _existing ) {
        this.existing = _existing;
    }
    
    /**
     * Returns the existing class that caused this exception.
     */
    public aa getExistingClass() {    	
        return existing;
    }
}
