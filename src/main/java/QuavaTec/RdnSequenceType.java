package QuavaTec;

/**
 * The RdnSequence data type, encoded as a SEQUENCE OF RelativeDistinguishedName.
 */
class RdnSequenceType extends Asn1Collection
{
    /**
     * The constructor, creates class instance.
     */
    public RdnSequenceType()
    {
        // 0x30 is the ASN.1 universal tag for a constructed SEQUENCE.
        tag = 0x30;
    }
    
    /**
     * Encodes the data.
     * 
     * @param os the stream where the data is to be written to.
     */
    @Override
    public void encode (Asn1OutputStream os) throws ChecksumException
    {
        // Elements go to a separate stream first so their total length is known when tag and
        // length are wrapped around them.
        Asn1OutputStream cos = new Asn1OutputStream();

        for (int i = 0; i < elements.size (); ++i)
        {   
            if (!(elements.get (i) instanceof RelativeDistinguishedName))
            {
                // Any other element type aborts with code 222 before anything reaches os, since os
                // is written only at the end.
                throw new ChecksumException(222, "Type validation error in RDNSequence.");
            }
            ((RelativeDistinguishedName)elements.get(i)).encode(cos);
        }

        cos.wrapWithTag(tag);
        os.write(cos.toByteArray());
    }
    
    /**
     * Creates instances of the RelativeDistinguishedName.
     * 
     * @return new instance of the RelativeDistinguishedName.
     */
    @Override
    protected Asn1Type createElement()
    {
        return new RelativeDistinguishedName();
    }
}
