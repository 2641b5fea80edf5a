/*
 * Named value holder whose toString returns the name, so an adapter displaying it shows that name;
 * a null style passed to the constructor becomes a default TextStyle.
 */
package com.studio.components;

import com.studio.media.TextStyle;

public final class NamedItem
{
	public String name;

	public String id;

	public String value;

	public TextStyle settings;
	
	public NamedItem(String id, String name, TextStyle settings, String value) {
			
		if (settings == null)
        {
			settings = new TextStyle();
		}

        this.id = id;

		this.name = name;

		this.settings = settings;

		this.value = value;
	}

    public NamedItem()
    {

	}
	
	public String toString()
    {
		return name;
	}
}
