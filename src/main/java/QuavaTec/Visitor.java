/*
 * Callback interface that receives one ParamEntry per call to accept.
 */
package QuavaTec;

interface Visitor {

	void accept(ParamEntry param);

}
