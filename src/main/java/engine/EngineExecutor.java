package engine;

/** The engine side's messenger: its platform channels are dispatched in process. */
public class EngineExecutor extends MessengerDelegate {
}
