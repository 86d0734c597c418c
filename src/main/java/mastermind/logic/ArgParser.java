package mastermind.logic;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses options of the form -name or -name=value, e.g. -c=6, -d, -*, -?
 */
public class ArgParser
{
    private Map<String, String> options = new HashMap<String, String>();

    public ArgParser(String[] args)
    {
        for (String arg : args) {
            // Arguments without a leading '-' are no options
            if (arg.startsWith("-") && arg.length() > 1) {
                int posEquals = arg.indexOf('=');
                if (posEquals < 0) {
                    options.put(arg.substring(1), "");
                } else {
                    options.put(arg.substring(1, posEquals), arg.substring(posEquals + 1));
                }
            }
        }
    }

    public boolean hasOption(String name)
    {
        return options.containsKey(name);
    }

    /**
     * @return the text after '=', "" for an option without value, null for a missing option
     */
    public String getOption(String name)
    {
        return options.get(name);
    }

    public int numberOfParams()
    {
        return options.size();
    }
}
