package app.di.graph;

public interface FeatureComponent extends q.a.a<q.a.d.c> {

    /**
     * ComponentMarker declares no members and serves only as a marker type.
     */
    public static interface ComponentMarker {
    }

}
