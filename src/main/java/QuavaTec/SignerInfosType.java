package QuavaTec;

/**
 * The SignerInfos data type, encoded as a SET OF SignerInfo.
 */
class SignerInfosType extends Asn1Collection 
{
    /**
     * The constructor, creates class instance.
     */
    public SignerInfosType()
    {
        tag = 0x31;
    }
    
    /**
     * Method encodes the SET OF SignerInfo data type to specified
     * output stream.
     * 
     * @param os output stream where data is written to.
     */
    @Override
    public void encode (Asn1OutputStream os) throws ChecksumException
    {
        // Create temporary output stream.
        Asn1OutputStream cos = new Asn1OutputStream ();

        // Encode all elements of the collection.
        for (int i = 0; i < elements.size (); ++i)
        {   
            if (!(elements.get (i) instanceof SignerInfo))
            {
                // Invalid element detected.
                throw new ChecksumException(222, "Type validation error in SignerInfos.");
            }
            
            ((SignerInfo)elements.get(i)).encode(cos);
        }

        // Encode temporary data.
        cos.wrapWithTag (tag);
        
        // Write the data to the output stream.
        os.write (cos.toByteArray ());
    }
    
    /**
     * Creates instances of the SignerInfo.
     * 
     * @return new instance of the SignerInfo.
     */
    @Override
    protected Asn1Type createElement()
    {
        return new SignerInfo();
    }
}
