/*
 * Checked exception, carrying only a message, that fillPreSetupBundle throws when it cannot
 * prepare the setup bundle.
 */
package com.uc.proc;

public final class ProcessSetupException extends Exception {

    public ProcessSetupException(String msg) {
        super(msg);
    }

}
