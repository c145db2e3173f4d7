/*
 * Reads strings from the LanvaNex.messages2 bundle, which is loaded once; a missing key returns
 * the key wrapped in exclamation marks.
 */
package LanvaNex;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages2
{
	private static final String BUNDLE_NAME = "LanvaNex.messages2"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages2()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}
