/*
 * Declares no members of its own and relies entirely on AdapterBase.
 */
package QuavaTec;

class StubAdapter extends AdapterBase {

}
