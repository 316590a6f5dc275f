package com.sun.codemodel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implements part of a comment.
 * <p>
 * This is a list of strings and types that are printed in order.
 */
@SuppressWarnings("serial")
public class JCommentPart extends ArrayList<Object> {
    /**
     * Appends a text to this list.
     */
    public JCommentPart append( Object o ) {
    	
        add(o);
        return this;
    }

    /**
     * Adds a text to this list.
     */
    @Override
	public boolean add(Object o) {
    	
        // This returns true even when nothing is stored, for example for null or an empty array.
        addFlattened(o);
        return true;
    }

    /**
     * Adds an object into this list with flattening inner contents into this list.
     */
    private void addFlattened(Object o) {
    	
		if (o != null) {
			// Arrays and collections are flattened recursively and nulls are dropped. Adding a
			// list holding "a" and the array {"b"} stores "a" and "b".
			if (o instanceof Object[]) {
				for (Object item : (Object[]) o) {
					addFlattened(item);
				}
			} else if (o instanceof Collection<?>) {
				for (Object item : (Collection<?>) o) {
					addFlattened(item);
				}
			} else {
				super.add(o);
			}
		}
    }

    protected void printComment( JFormatter f, String indent ) {
    	
        // When not printing, the u entries are only passed to f.g and no text is written.
        if( !f.isPrinting() ) {
            for (Object o : this) {
                if( o instanceof u )
                    f.g((u)o);
            }
        } else {
            // emit the comment
            if(!isEmpty())
                f.p(indent);
            for (Object o : this) {
                if (o instanceof String) {
            		// split into lines at '\n', each new line starts with the indent
                	String toParse = (String) o;
        			// Example: "a\n\nb" prints "a", then a line holding only the indent, then "b".
        			// Empty lines get the indent but no text.
        			int index = toParse.indexOf('\n');
        			while (index != -1) {
        				String line = toParse.substring(0, index);
        				if (line.length()>0) {
        					f.p(escapeComment(line));
        				}
        				toParse = toParse.substring(index+1);
                        f.nl().p(indent);
        				index = toParse.indexOf('\n');
        			}
        			if (toParse.length() != 0) {
                        f.p(escapeComment(toParse));
        			}
                } else if (o instanceof u ) {
                    ((u)o).a(f);
                } else if (o instanceof be) {
                	f.g((be)o);
                } else {
                	// Any entry that is not a String, u or be is rejected here, at print time
                	// rather than when it is added.
                	throw new IllegalStateException();
                }
            }
            // The newline is written only for a non-empty part, so an empty part prints nothing.
            if(!isEmpty())
                f.nl();
        }
    }
    
    /**
     * Inserts an empty HTML comment between '*' and '/' so that
     * a "*&#47;" in the text does not end the comment.
     */
	private String escapeComment(String string) {
		
		final String splitter = "*/";
		int index = string.indexOf(splitter);
		while (index >= 0) {
			string = string.substring(0, index + 1) + "<!---->" + string.substring(index + 1);
			index = string.indexOf(splitter);
		}
		return string;
	}
}
