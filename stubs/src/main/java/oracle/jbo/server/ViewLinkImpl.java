package oracle.jbo.server;

/** Stands in for Oracle ADF Business Components: a view link between a master and a detail view object. */
public class ViewLinkImpl {
    private final ViewObjectImpl master;
    private final ViewObjectImpl detail;

    ViewLinkImpl(ViewObjectImpl master, ViewObjectImpl detail) {
        this.master = master;
        this.detail = detail;
    }

    public ViewObjectImpl getMaster() {
        return master;
    }

    public ViewObjectImpl getDetail() {
        return detail;
    }
}
