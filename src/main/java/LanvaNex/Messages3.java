/*
 * Reads strings from the LanvaNex.messages3 bundle, which is loaded once; a missing key returns
 * the key wrapped in exclamation marks.
 */
package LanvaNex;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages3
{
	private static final String BUNDLE_NAME = "LanvaNex.messages3"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages3()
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
