package mastermind.client;

import mastermind.engine.MastermindEngine;

/**
 * A client plays the game of the given engine; args are the program options.
 */
public interface IClient {
    public void runClient(MastermindEngine mEngine, String[] args);
}
