/*
 * Holds a list of keyring entries and tracks which one is current. Each entry has one or more of
 * these fields: store, key pair, chain, signed certificate, bare key, alternate or bundle.
 * parseData gives the raw or Base64 bytes, together with this holder, to CertificateUtil.parse.
 * selectBySubject either selects a certificate inside a single entry or selects an entry by
 * position. getCertificate, getKey and the has-checks read through currentEntry, which falls back
 * to the first entry when nothing is selected. reorderByPrecedence pairs bare keys with
 * certificates carrying the same key and moves those entries to the front.
 */
package QuavaTec;

import java.util.Vector;

class KeyRingHolder
{
	// -------------------------------------------------------------------------------
	// Variables
	// -------------------------------------------------------------------------------

	private Vector entries = new Vector();
	/**
	 * Last subject passed to selectBySubject; reset clears it.
	 */
	private String subject = "";
	/**
	 * Bytes of the last parse, Base64-decoded when the input was detected as Base64.
	 */
	private byte[] data = Constants.EMPTY_BYTES;
	/**
	 * The original text when the last input was Base64.
	 */
	private String encodedData = "";
	/**
	 * Passed to CertificateUtil.parse; its text is exposed by getBufferText.
	 */
	private TextBuffer buffer = new TextBuffer();
	/**
	 * -1 means no entry is selected, so currentEntry uses the first entry.
	 */
	private int selectedIndex = -1;
	/**
	 * Error position reported by the last parseData call.
	 */
	private int errorOffset = -1;

	// -------------------------------------------------------------------------------
	// Support Functions
	// -------------------------------------------------------------------------------

	private KeyRingEntry currentEntry() {
		// An out-of-range index is treated like -1. The result is null only when the list is
		// empty.
		if (selectedIndex >= 0 && selectedIndex < entries.size())
			return (KeyRingEntry) entries.get(selectedIndex);

		return (entries.size() > 0) ? (KeyRingEntry) entries.get(0) : null;
	}

	private KeyRingEntry entryAt(int index) {
		return (KeyRingEntry) entries.get(index);
	}

	// -------------------------------------------------------------------------------
	// Main Functions
	// -------------------------------------------------------------------------------

	public CertificateInfo getCertificate() {
		KeyRingEntry entry = currentEntry();
		if (entry == null)
			return null;

		// Fields are checked in a fixed order: store, key pair, chain, alternate, bundle. An entry
		// with several filled fields yields the first of these. An entry with none of them returns
		// its certificate field.
		if (entry.store != null)
			return entry.store.selected;
		else if (entry.keyPair != null)
			return entry.keyPair.certificate;
		else if (entry.chain != null)
			return entry.chain.selected;
		else if (entry.alternate != null)
			return entry.alternate.certificate;
		else if (entry.bundle != null)
			return entry.bundle.selected;

		return entry.certificate;
	}

	public void selectBySubject(String subject) {
		// The index is cleared first, so an empty, null or "*" subject, or an empty list, leaves
		// the first entry current.
		selectedIndex = -1;
		this.subject = subject;

		if (subject == null || subject.length() == 0 || subject.equals("*") || entries.size() == 0)
			return;

		// With one entry, the choice happens inside that entry's store, chain or bundle, and
		// selectedIndex stays -1. A store or chain throws when nothing matches, while a bundle
		// keeps its previous selection.
		if (entries.size() == 1) {
			// -----------------------------------------
			// If just one element, then search on it.
			// -----------------------------------------

			if (((KeyRingEntry) entries.get(0)).store != null) {
				CertificateStore store = (((KeyRingEntry) entries.get(0)).store);
				int index = CertificateUtil.findBySubject(store.certificates, subject);

				if (index < 0)
					throw new ChecksumException(271, "No certificate in the store matches the given subject.");

				store.selected = new CertificateInfo((CertificateData) store.certificates.get(index));
				// The private key is loaded only when the key data stored at the same index is
				// non-empty.
				if (!TextUtil.isEmpty((String) store.keyData.get(index)))
					CertificateUtil.loadKey(store.keyHolder, store.decodeKey((String) store.keyData.get(index)));
			}

			if (((KeyRingEntry) entries.get(0)).chain != null) {
				CertificateChain chain = (((KeyRingEntry) entries.get(0)).chain);
				int index = CertificateUtil.findBySubject(chain.certificates, subject);

				if (index < 0)
					throw new ChecksumException(271, "No certificate in the store matches the given subject.");

				chain.selected = new CertificateInfo((CertificateData) chain.certificates.get(index));
			}

			if (((KeyRingEntry) entries.get(0)).bundle != null) {
				CertificateBundle bundle = (((KeyRingEntry) entries.get(0)).bundle);
				int index = CertificateUtil.findBySubject(bundle.certificates, subject);

				if (index >= 0) {
					bundle.selected = new CertificateInfo((CertificateData) bundle.certificates.get(index));
					CertificateUtil.loadKey(bundle.key, (String) bundle.keyData.get(index));
				}
			}

			return;
		}

		// items gets one element per filled field. A bare key adds null so it still takes a
		// position. The found position becomes selectedIndex, and it matches the entry index only
		// when each entry has exactly one filled field.
		Vector items = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			KeyRingEntry current = (KeyRingEntry) entries.get(i);

			if (current.store != null)
				items.add(current.store.selected.data);
			if (current.keyPair != null)
				items.add(current.keyPair.certificate.data);
			if (current.chain != null)
				items.add(current.chain.selected.data);
			if (current.certificate != null)
				items.add(current.certificate.data);
			if (current.key != null)
				items.add(null);
			if (current.alternate != null)
				items.add(current.alternate.certificate.data);
			if (current.bundle != null)
				items.add(current.bundle.selected.data);
		}

		selectedIndex = CertificateUtil.findBySubject(items, subject);

		if (selectedIndex < 0)
			throw new ChecksumException(271, "No certificate in the store matches the given subject.");
	}

	// -------------------------------------------------------------------------------
	// Accessors
	// -------------------------------------------------------------------------------

	public int getErrorOffset() {
		return errorOffset;
	}

	public boolean isEmpty() {
		return entries.size() == 0;
	}

	public boolean hasX509Entry() {
		return currentEntry() != null && currentEntry().store != null;
	}

	public boolean hasPgpEntry() {
		return currentEntry() != null && currentEntry().keyPair != null;
	}

	public boolean hasChainEntry() {
		return currentEntry() != null && currentEntry().chain != null;
	}

	public boolean hasSignedEntry() {
		return currentEntry() != null && currentEntry().certificate != null;
	}

	public boolean hasKeyEntry() {
		return currentEntry() != null && currentEntry().key != null;
	}

	public boolean hasAltEntry() {
		return currentEntry() != null && currentEntry().alternate != null;
	}

	public boolean hasSecondaryEntry() {
		return currentEntry() != null && currentEntry().bundle != null;
	}

	public boolean hasEdDsaKey() {
		return getKey() != null && getKey().isEdDsa();
	}

	public boolean canSign() {
		return getKey() != null && getKey().hasKeyMaterial();
	}

	public EcKeyData exportEdDsaKey() {
		// Throws 288 when the current key is missing or not EdDSA.
		if (!hasEdDsaKey())
			throw new ChecksumException(288, "Cannot export EdDSA key.");

		return getKey().exportEdDsaPrivate();
	}

	/**
	 * The order here differs from getCertificate: bare key first, then store, key pair, chain,
	 * signed certificate, alternate and bundle.
	 */
	public KeyContainer getKey() {
		if (hasKeyEntry())
			return currentEntry().key;
		if (hasX509Entry())
			return currentEntry().store.getKey();
		if (hasPgpEntry())
			return currentEntry().keyPair.key;
		if (hasChainEntry())
			return currentEntry().chain.selected.key;
		if (hasSignedEntry())
			return currentEntry().certificate.key;
		if (hasAltEntry())
			return currentEntry().alternate.key;
		if (hasSecondaryEntry())
			return currentEntry().bundle.key;

		return null;
	}

	// -------------------------------------------------------------------------------
	// Public API Methods
	// -------------------------------------------------------------------------------

	public void reset() {
		entries.clear();
		subject = "";

		data = Constants.EMPTY_BYTES;
		encodedData = "";
		buffer.clear();
		selectedIndex = -1;
	}

	/**
	 * The text is turned into bytes and parsed with Base64 decoding allowed and an empty password.
	 */
	public void loadBase64(String textData) {
		parseData(CoreUtils.toBytes(textData), true, "");
	}

	public void parseData(byte[] binData, boolean decodeBase64, String password) {
		// One-element arrays act as output parameters of the parse call.
		int[] pErrorOffset = new int[] { 0 };
		boolean[] pDetectedBase64 = new boolean[] { false };

		CertificateUtil.parse(this, binData, decodeBase64, password, buffer, pDetectedBase64, pErrorOffset);

		errorOffset = pErrorOffset[0];
		// When Base64 was detected, the original text is kept and data holds its decoding.
		// Otherwise data refers to the given array.
		if (pDetectedBase64[0]) {
			encodedData = TextUtil.toText(binData);
			data = Codec.decode(encodedData);
		} else
			data = binData;
	}

	public void addEntry(KeyRingEntry item) {
		entries.add(item);
	}

	public void addKey(KeyContainer key) {
		KeyRingEntry entry = new KeyRingEntry();
		entry.key = key;

		entries.add(entry);
	}

	/**
	 * Only the first entry whose bare key has this name is removed. Entries without a bare key are
	 * passed over.
	 */
	public void removeKey(String keyName) {
		for (int i = 0; i < entries.size(); i++) {
			KeyRingEntry current = (KeyRingEntry) entries.get(i);

			if (current.key != null && current.key.getKeyName().equals(keyName)) {
				entries.removeElementAt(i);
				break;
			}
		}
	}

	public KeyContainer findKey(String keyName) {
		for (int i = 0; i < entries.size(); i++) {
			KeyRingEntry current = (KeyRingEntry) entries.get(i);

			if (current.key != null && current.key.getKeyName().equals(keyName))
				return current.key;
		}

		return null;
	}

	/**
	 * Each entry contributes through the first filled field in this order. Stores, chains and
	 * bundles add a new CertificateInfo per certificate. Single certificates are added as the held
	 * objects. A bare key adds one certificate per PEM string in its JWK-CertChain attribute.
	 */
	public Vector getCertificates() {
		Vector certs = new Vector();

		for (int i = 0; i < entries.size(); i++) {
			KeyRingEntry entry = (KeyRingEntry) entries.get(i);

			if (entry.store != null) {
				for (int x = 0; x < entry.store.certificates.size(); x++)
					certs.add(new CertificateInfo((CertificateData) entry.store.certificates.get(x)));
			} else if (entry.chain != null) {
				for (int x = 0; x < entry.chain.certificates.size(); x++)
					certs.add(new CertificateInfo((CertificateData) entry.chain.certificates.get(x)));
			} else if (entry.certificate != null)
				certs.add(entry.certificate);
			else if (entry.keyPair != null)
				certs.add(entry.keyPair.certificate);
			else if (entry.alternate != null && entry.alternate.certificate != null)
				certs.add(entry.alternate.certificate);
			else if (entry.bundle != null) {
				for (int x = 0; x < entry.bundle.certificates.size(); x++)
					certs.add(new CertificateInfo((CertificateData) entry.bundle.certificates.get(x)));
			} else if (entry.key != null && KeyStoreUtil.contains(entry.key.attributes, "JWK-CertChain")) {
				String[] chain = (String[]) KeyStoreUtil.get(entry.key.attributes, "JWK-CertChain");
				for (int x = 0; x < chain.length; x++)
					certs.add(new CertificateInfo(CertificateUtil.decodePem(chain[x], "CERTIFICATE")));
			}
		}

		return certs;
	}

	public String getBufferText() {
		return buffer.getText();
	}

	public void refreshCertificate() {
		if (hasX509Entry())
			currentEntry().store.refresh();
	}
	
	/**
	 * For every bare key with key material, each entry holding a signed certificate with the same
	 * key becomes a key pair. The certificate moves into keyPair and the certificate field is
	 * cleared, so a later key cannot match that entry again.
	 */
	public boolean reorderByPrecedence() {
		ValueList matchedEntries = new ValueList();

		for (int i = 0; i < entries.size(); i++) {
			if(entryAt(i).key != null && entryAt(i).key.hasKeyMaterial()) {
				KeyContainer key = entryAt(i).key.copy();

				for(int j=0; j<entries.size(); j++) {
					if(entryAt(j).certificate != null && entryAt(j).certificate.key.sameKeyAs(key)) {
						CertificateWithKey item = new CertificateWithKey();
						item.key = entryAt(i).key;
						item.certificate = entryAt(j).certificate;
	
						entryAt(j).keyPair = item;
						entryAt(j).certificate = null;
						
						matchedEntries.add(entryAt(j));
					}
				}
			}
		}

		// Reorder Entries. Move matched entries to the front.
		for(int i=matchedEntries.size()-1; i>=0; i--) {
			// Walking the matches backwards and inserting each at 0 keeps their found order. For
			// example, matches [B, D] put D first and then B ahead of it, so the list starts B, D.
			KeyRingEntry entry = (KeyRingEntry) matchedEntries.get(i);
			
			entries.remove(entry);
			entries.insertElementAt(entry, 0);
		}

		// True when at least one certificate was paired with a key.
		return matchedEntries.size() > 0;
	}
}
