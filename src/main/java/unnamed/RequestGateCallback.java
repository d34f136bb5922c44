/*
 * Completion handler that collapses requests made during a sync into one more sync.
 */
package unnamed;

class RequestGateCallback implements SyncCompletionListener {

    final RequestGate owner;

    RequestGateCallback(RequestGate owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.requestCount = owner.requestCount-1;
        // Three calls during a sync give 3, which becomes 2 here, so one follow-up runs and its
        // completion leaves 0.
        if(owner.requestCount > 0){
            owner.requestCount = 0;
            owner.inProgress = false;
            owner.request();
        }
        else{
            owner.inProgress = false;
        }
    }
}
