/* Stand-in for the billing library's purchase (billing.Purchase); the stand-in store sells nothing. */
package billing;

public class Purchase {

    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
