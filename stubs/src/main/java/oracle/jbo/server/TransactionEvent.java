package oracle.jbo.server;

/** Stands in for Oracle ADF Business Components: the event that a row's doDML is posted in. */
public class TransactionEvent {
}
