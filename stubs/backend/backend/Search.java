// Part of the backend stand-in (see Backend): the search endpoints.
package backend;

class Search {

    Search(Backend backend) {
    }
}
