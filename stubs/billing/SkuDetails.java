/* Stand-in for the billing library's product details (billing.SkuDetails): the id and the formatted price. */
package billing;

public class SkuDetails {

    private final String productId;
    private final String price;

    public SkuDetails(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }
}
