/* Stand-in for the billing library's purchase (billing.PurchaseDetails); the stand-in store sells nothing. */
package billing;

public class PurchaseDetails {

    private final String productId;

    public PurchaseDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
