package data;

/**
 * One coin exchange as the transaction history lists it.
 */
public class TransactionModel {
    public String fullName;
    public int coinsExchanged;
    public int amountTransferred;
    public String status;
    public String createdAt;
}
