package product;

// A product's price as the billing query reported it.
public final class ProductDetails2 {
    public String formattedPrice = "";
    public String currencyCode = "";
    public long priceMilliUnits = 0L;
}
