package pools;

public abstract class Releasable {
    // Throws if the pooled object has already been released.
    public abstract void release();

    /**
     * release() throws while released is set. The pool sets this flag on release and clears it on
     * acquire.
     */
    public static class ReleaseGuard extends Releasable{
        public volatile boolean released;
        @Override
        public void release() {
            if(released){
                throw new IllegalStateException("Already released");
            }
        }
    }

    private Releasable(){
    }
}
