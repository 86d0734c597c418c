package mastermind;

import java.util.Arrays;

import mastermind.client.ClientConsole;
import mastermind.client.ClientGUI;
import mastermind.engine.MastermindEngine;
import mastermind.logic.SettingsHandler;

/**
 * Start: the window, or with "console" as first argument the console game with the options after it.
 */
public class Mastermind
{
    public static void main(String[] args)
    {
        if (args.length > 0 && args[0].equals("console")) {
            new ClientConsole().runClient(new MastermindEngine(), Arrays.copyOfRange(args, 1, args.length));
        } else {
            SettingsHandler.getInstance().loadSettings();
            new ClientGUI().runClient(new MastermindEngine(), args);
        }
    }
}
